/*
 * Serves as a read-only table of integer values that other code reads by field name. The class is
 * final, declares no methods and holds only public static final members, so it has no behaviour
 * and no call order of its own. The scalar fields are compile-time constants, which javac copies
 * into every class that reads them. The int arrays are built once, in declaration order, when the
 * class is first initialized, and are then shared by every reader.
 */
package app.ui;

/**
 * Reading a scalar constant does not initialize this class, because the literal is substituted at
 * the use site; only the first access to an array field runs the static initializer, which creates
 * all of the arrays at once.
 */
public final class AttrIdHolder {
    /**
     * Each scalar is an independent literal, not derived from a neighbour, so after changing one,
     * recompile every class that reads it: those classes carry their own inlined copy and keep the
     * old number until rebuilt.
     */
    public static final int attrA = 2;
    public static final int attrB = 3;
    public static final int attrC = 4;
    public static final int attrD = 5;
    public static final int attrE0 = 9;
    /**
     * attrE1 repeats attrD's value, 5, and many fields collide like this, so a value does not
     * identify which field produced it; using attrD and attrE1 as two case labels of one switch
     * fails to compile as a duplicate label.
     */
    public static final int attrE1 = 5;
    public static final int attrE2 = 14;
    /**
     * attrE3 opens a run that rises by one per letter, 12 at attrE3, 13 at attrF3 and so on to 28
     * at attrU3; there is no attrV3 and attrW3 drops back to 0, so the suffix does not promise a
     * continuing sequence.
     */
    public static final int attrE3 = 12;
    /**
     * Zero recurs widely, in attrF, attrG0, attrG1, attrI, attrQ2, attrR and others; 0 is also the
     * default of an unassigned int field, so a 0 seen elsewhere cannot alone show that one of
     * these constants supplied it.
     */
    public static final int attrF = 0;
    public static final int attrF2 = 15;
    public static final int attrF3 = 13;
    public static final int attrG = 1;
    public static final int attrG0 = 0;
    public static final int attrG1 = 0;
    public static final int attrG2 = 16;
    public static final int attrG3 = 14;
    public static final int attrH0 = 1;
    public static final int attrH1 = 1;
    public static final int attrH3 = 15;
    public static final int attrI = 0;
    /**
     * attrI0, 80, stands apart from the run after it: attrJ0 through attrT0 step by exactly one
     * from 110 to 120, and nothing computes one from another, so moving a value inside the run
     * means editing each later field by hand.
     */
    public static final int attrI0 = 80;
    /**
     * attrI1 through attrZ1 count up by one from 2 to 19; the lowercase-suffixed group that
     * follows restarts its own numbering, with attra1 at 2 again, so continuing the alphabet does
     * not predict the next value.
     */
    public static final int attrI1 = 2;
    public static final int attrI2 = 0;
    public static final int attrI3 = 16;
    public static final int attrJ = 1;
    public static final int attrJ0 = 110;
    public static final int attrJ1 = 3;
    public static final int attrJ2 = 1;
    public static final int attrJ3 = 17;
    public static final int attrK = 2;
    public static final int attrK0 = 111;
    public static final int attrK1 = 4;
    public static final int attrK2 = 2;
    public static final int attrK3 = 18;
    public static final int attrL = 3;
    public static final int attrL0 = 112;
    public static final int attrL1 = 5;
    public static final int attrL2 = 3;
    public static final int attrL3 = 19;
    public static final int attrM = 4;
    public static final int attrM0 = 113;
    public static final int attrM1 = 6;
    public static final int attrM2 = 4;
    public static final int attrM3 = 20;
    public static final int attrN = 5;
    public static final int attrN0 = 114;
    public static final int attrN1 = 7;
    public static final int attrN3 = 21;
    public static final int attrO = 6;
    public static final int attrO0 = 115;
    public static final int attrO1 = 8;
    public static final int attrO3 = 22;
    public static final int attrP = 7;
    public static final int attrP0 = 116;
    public static final int attrP1 = 9;
    public static final int attrP3 = 23;
    public static final int attrQ0 = 117;
    public static final int attrQ1 = 10;
    public static final int attrQ2 = 0;
    public static final int attrQ3 = 24;
    public static final int attrR = 0;
    public static final int attrR0 = 118;
    public static final int attrR1 = 11;
    public static final int attrR2 = 1;
    public static final int attrR3 = 25;
    public static final int attrS = 1;
    public static final int attrS0 = 119;
    public static final int attrS1 = 12;
    public static final int attrS2 = 2;
    public static final int attrS3 = 26;
    public static final int attrT = 2;
    public static final int attrT0 = 120;
    public static final int attrT1 = 13;
    public static final int attrT2 = 3;
    public static final int attrT3 = 27;
    public static final int attrU = 3;
    public static final int attrU1 = 14;
    public static final int attrU2 = 4;
    public static final int attrU3 = 28;
    public static final int attrV = 4;
    public static final int attrV0 = 0;
    public static final int attrV1 = 15;
    public static final int attrV2 = 5;
    public static final int attrW = 5;
    public static final int attrW1 = 16;
    public static final int attrW2 = 6;
    public static final int attrW3 = 0;
    public static final int attrX1 = 17;
    public static final int attrX2 = 7;
    public static final int attrX3 = 4;
    public static final int attrY = 0;
    public static final int attrY0 = 0;
    public static final int attrY1 = 18;
    public static final int attrY2 = 8;
    public static final int attrZ = 1;
    public static final int attrZ0 = 1;
    public static final int attrZ1 = 19;
    public static final int attrZ2 = 9;
    public static final int attrZ3 = 0;
    public static final int attra1 = 2;
    public static final int attra2 = 20;
    public static final int attra3 = 10;
    public static final int attra4 = 1;
    /**
     * attrb, attrc, attrd and attre count 0 to 3, then attrf jumps to 7; from there to attrs at 28
     * the values still rise but skip 8, 11, 16, 18, 19, 21, 23 and 24, so the number of fields
     * between two of them is not their difference.
     */
    public static final int attrb = 0;
    public static final int attrb0 = 0;
    public static final int attrb2 = 21;
    public static final int attrb3 = 11;
    public static final int attrb4 = 2;
    public static final int attrc = 1;
    public static final int attrc0 = 1;
    public static final int attrc2 = 22;
    public static final int attrc3 = 12;
    public static final int attrd = 2;
    public static final int attrd0 = 2;
    public static final int attrd3 = 13;
    public static final int attrd4 = 0;
    public static final int attre = 3;
    public static final int attre0 = 3;
    public static final int attre2 = 1;
    public static final int attre4 = 1;
    public static final int attrf = 7;
    public static final int attrf2 = 5;
    public static final int attrf3 = 0;
    public static final int attrf4 = 2;
    public static final int attrg = 9;
    public static final int attrg0 = 1;
    public static final int attrg2 = 7;
    public static final int attrg3 = 1;
    public static final int attrh = 10;
    public static final int attrh0 = 2;
    public static final int attrh2 = 8;
    public static final int attrh3 = 2;
    public static final int attri = 12;
    public static final int attri0 = 3;
    public static final int attri3 = 3;
    public static final int attrj = 13;
    public static final int attrj1 = 0;
    public static final int attrj2 = 0;
    public static final int attrj3 = 4;
    public static final int attrk = 14;
    public static final int attrk0 = 0;
    public static final int attrk1 = 1;
    public static final int attrk2 = 2;
    public static final int attrk3 = 5;
    public static final int attrl = 15;
    public static final int attrl0 = 1;
    public static final int attrl1 = 2;
    public static final int attrl3 = 6;
    public static final int attrm = 17;
    public static final int attrm0 = 2;
    public static final int attrm1 = 3;
    public static final int attrm3 = 7;
    public static final int attrn = 20;
    public static final int attrn0 = 3;
    public static final int attrn1 = 4;
    public static final int attrn2 = 0;
    public static final int attrn3 = 8;
    public static final int attro = 22;
    public static final int attro1 = 5;
    public static final int attro2 = 1;
    public static final int attro3 = 9;
    public static final int attrp = 25;
    public static final int attrp0 = 0;
    public static final int attrp1 = 6;
    public static final int attrp3 = 10;
    public static final int attrq = 26;
    public static final int attrq0 = 1;
    public static final int attrq1 = 7;
    public static final int attrq2 = 0;
    public static final int attrq3 = 11;
    public static final int attrr = 27;
    public static final int attrr0 = 2;
    public static final int attrr1 = 8;
    public static final int attrr2 = 1;
    public static final int attrr3 = 12;
    public static final int attrs = 28;
    public static final int attrs0 = 3;
    public static final int attrs2 = 2;
    public static final int attrt0 = 4;
    public static final int attrt1 = 0;
    public static final int attrt2 = 3;
    public static final int attrt3 = 0;
    public static final int attru = 0;
    public static final int attru0 = 5;
    public static final int attru1 = 3;
    public static final int attru2 = 4;
    public static final int attru3 = 2;
    public static final int attrv0 = 6;
    public static final int attrv2 = 5;
    public static final int attrv3 = 3;
    public static final int attrw = 0;
    public static final int attrw1 = 0;
    public static final int attrw2 = 6;
    public static final int attrw3 = 4;
    public static final int attrx0 = 1;
    public static final int attrx1 = 1;
    public static final int attrx2 = 7;
    public static final int attrx3 = 5;
    public static final int attry0 = 2;
    public static final int attry2 = 8;
    public static final int attry3 = 6;
    public static final int attrz = 0;
    public static final int attrz0 = 3;
    public static final int attrz1 = 0;
    public static final int attrz2 = 9;
    public static final int attrz3 = 7;
    /**
     * attrA0 to attrD0 run 4, 5, 6 and then 8, skipping 7, while attrA1 to attrD1 run 1 to 4
     * without a gap and attrA2 to attrD2 run 10 to 13.
     */
    public static final int attrA0 = 4;
    public static final int attrA1 = 1;
    public static final int attrA2 = 10;
    public static final int attrA3 = 8;
    public static final int attrB0 = 5;
    public static final int attrB1 = 2;
    public static final int attrB2 = 11;
    public static final int attrB3 = 9;
    public static final int attrC0 = 6;
    public static final int attrC1 = 3;
    public static final int attrC2 = 12;
    public static final int attrC3 = 10;
    public static final int attrD0 = 8;
    public static final int attrD1 = 4;
    public static final int attrD2 = 13;
    public static final int attrD3 = 11;
    /**
     * Holds 29 values, so valid indices are 0 to 28. This array and every other one in the class
     * is strictly ascending with no repeats; inserting a value shifts each later element up one
     * position and so changes what any stored index points at. Readers must not write elements:
     * final binds only the reference, so an assignment such as styleableFloatAttrs[0] = 1 would
     * alter the single shared array for every reader.
     */
    public static final int[] styleableFloatAttrs = new int[]{2130968633, 2130968634, 2130968635, 2130968764, 2130968765,
            2130968766, 2130968767, 2130968768, 2130968769, 2130968789, 2130968794, 2130968795, 2130968806, 2130968878,
            2130968883, 2130968889, 2130968890, 2130968893, 2130968904, 2130968919, 2130969016, 2130969047, 2130969070,
            2130969075, 2130969076, 2130969187, 2130969190, 2130969264, 2130969274};
    /**
     * One element. The same value also opens attrsC1 and attrsS1, but each array expression
     * creates its own object, so == between any two of these arrays is false even where the
     * contents agree.
     */
    public static final int[] themeAttrs = new int[]{16842931};
    public static final int[] attrsNightMode = new int[]{16843071};
    /**
     * Zero-length: a loop over it runs no iterations, and reading emptyAttrs[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrs = new int[]{};
    public static final int[] fontFamilyAttrs = new int[]{2130968633, 2130968634, 2130968741, 2130968878, 2130969190,
            2130969274};
    public static final int[] ratingAttrs = new int[]{2130968812, 2130968905};
    public static final int[] listViewAttrs = new int[]{16842994, 2130968675, 2130968676, 2130969007, 2130969008,
            2130969037, 2130969136, 2130969150};
    /**
     * Holds the same six values in the same order as attrsN2, yet is a separate instance:
     * Arrays.equals(gradientAttrs, attrsN2) is true, gradientAttrs == attrsN2 is false, and a
     * write to one leaves the other unchanged.
     */
    public static final int[] gradientAttrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at index 1 here, at index 0 in gridLayoutAttrs and as the only element of
     * attrsO2, so a value's position belongs to each array and cannot be carried across.
     */
    public static final int[] tabLayoutAttrs = new int[]{16842960, 16843161};
    public static final int[] gridLayoutAttrs = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] cardViewAttrs = new int[]{16843033, 2130969160, 2130969260, 2130969261};
    public static final int[] chipAttrs = new int[]{16843074, 2130969257, 2130969258, 2130969259};
    /**
     * Begins with 16842804, the same first value as menuAttrs; the two arrays differ from index 1
     * on.
     */
    public static final int[] colorStateAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    public static final int[] menuAttrs = new int[]{16842804, 2130968627, 2130968628, 2130968629, 2130968630,
            2130968631, 2130968854, 2130968860, 2130968929, 2130969003, 2130969222};
    /**
     * The longest array in the class. Values mostly advance in steps of one but with gaps, for
     * example 2130968588 followed by 2130968590, so an element's index cannot be found by
     * subtracting the first value from it.
     */
    public static final int[] toolbarAttrs = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578,
            2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
            2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968609, 2130968611, 2130968612, 2130968613, 2130968614, 2130968626, 2130968655, 2130968669, 2130968670,
            2130968671, 2130968672, 2130968673, 2130968677, 2130968678, 2130968689, 2130968694, 2130968748, 2130968749,
            2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968758, 2130968776,
            2130968791, 2130968792, 2130968793, 2130968796, 2130968798, 2130968801, 2130968802, 2130968803, 2130968804,
            2130968805, 2130968889, 2130968902, 2130969005, 2130969006, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969013, 2130969014, 2130969015, 2130969056, 2130969057, 2130969058, 2130969069, 2130969071, 2130969088,
            2130969090, 2130969091, 2130969092, 2130969122, 2130969123, 2130969124, 2130969125, 2130969157, 2130969158,
            2130969194, 2130969233, 2130969234, 2130969235, 2130969236, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969245, 2130969246, 2130969276, 2130969277, 2130969278, 2130969279, 2130969288, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300};
    public static final int[] attrsU0 = new int[]{2130968617};
    /**
     * Its first value, 16843173, is also the first element of attrsH1.
     */
    public static final int[] attrsW0 = new int[]{16843173, 16843551, 2130968618};
    public static final int[] attrsX0 = new int[]{16843015, 2130968679, 2130968680};
    public static final int[] attrsB1 = new int[]{2130968926, 2130969174};
    public static final int[] attrsC1 = new int[]{16842931, 2130968933, 2130968934, 2130968935, 2130968979, 2130968991,
            2130968992};
    public static final int[] attrsD1 = new int[]{2130968620, 2130968621, 2130968639, 2130968747, 2130968799,
            2130968873, 2130969156, 2130969252};
    public static final int[] attrsE1 = new int[]{2130968861, 2130968862, 2130968863, 2130968864, 2130968865,
            2130968866, 2130968867};
    public static final int[] attrsF1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968858,
            2130968868, 2130968869, 2130968870, 2130969285};
    public static final int[] attrsG1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsH1 = new int[]{16843173, 16844052};
    public static final int[] attrsI1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968795,
            2130968797, 2130969031, 2130969131};
    public static final int[] attrsS1 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrsV1 = new int[]{16843436, 16843437};
    public static final int[] attrsY1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds 23 values and contains five of the six in attrsY1 (16842766, 16842960, 16843156,
     * 16843230, 16843231) but not 16843232, so neither array is a subset of the other.
     */
    public static final int[] attrsF1Big = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968608,
            2130968619, 2130968763, 2130968899, 2130968900, 2130969050, 2130969129, 2130969280};
    public static final int[] attrsD2 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969072, 2130969185};
    public static final int[] attrsI2 = new int[]{16843126, 16843465, 2130969051};
    public static final int[] attrsL2 = new int[]{2130969169};
    public static final int[] attrsM2 = new int[]{2130969052, 2130969055};
    public static final int[] attrsP2 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968734, 2130968759,
            2130968790, 2130968875, 2130968901, 2130968930, 2130969085, 2130969086, 2130969120, 2130969121, 2130969186,
            2130969191, 2130969289};
    public static final int[] attrsH2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969070};
    /**
     * Identical contents to gradientAttrs, held in its own separate array object.
     */
    public static final int[] attrsN2 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrsO2 = new int[]{16843161};
    public static final int[] attrsP2Small = new int[]{16843044, 16843045, 16843074, 2130969134, 2130969159,
            2130969192, 2130969193, 2130969195, 2130969253, 2130969254, 2130969255, 2130969282, 2130969283, 2130969284};
    public static final int[] attrsE3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 2130968860, 2130969222};
    /**
     * Also holds 29 values, indices 0 to 28. It contains the same consecutive run, 2130968764 to
     * 2130968769, as styleableFloatAttrs, at indices 5 to 10 here versus 3 to 8 there.
     */
    public static final int[] attrsS3 = new int[]{16842927, 16843072, 2130968674, 2130968743, 2130968744, 2130968764,
            2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130969016, 2130969017, 2130969028, 2130969045,
            2130969046, 2130969070, 2130969187, 2130969188, 2130969189, 2130969264, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273};
    public static final int[] attrsV3 = new int[]{16842752, 16842970, 2130969053, 2130969054, 2130969251};
    public static final int[] attrsY3 = new int[]{16842964, 2130968636, 2130968637};
    /**
     * 16842960 is at index 0 both here and in tabLayoutAttrs, while 16842994 is at index 1 here
     * but index 0 in listViewAttrs, so a match at one position says nothing about the next.
     */
    public static final int[] attrsC4 = new int[]{16842960, 16842994, 16842995};
}
