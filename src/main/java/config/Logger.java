package config;

/**
 日志输出类，各方法当前为空实现，不输出任何内容。
 */
public class Logger {

    /**
     * Both strings are public, static and mutable. Nothing in this class reads them.
     */
    public static String appSign  = "902ww70x31n9xr3wn59630fgtb39zqav2w9imz3phhs03575dc3q3izq3gj3af33gy5d3q1t9r407m9x3tmndw3czsqq3q29i7341f1h2kdj8e38twxz2z9kb5407pc82xgg6v406l7f3la2eg2wab6d33evb23e5xpp3sfbz53ruiqo2mri533lx8i4340gcg3dkmq22ztr5i39eync3sfs7d32vij12kd31h32vlm63fc5sb3q25lh2qxht93q2ssn2wv4ep3sgejk2qavsk3420m32w9jfz3e5z9g3n2n9n3vgjbj3r7prd3fz8ts3sfwt33o9vl73lamgr3e6jaw39dvav2tch0t3knvtk3qokpd3pgm5p3t2b4g3b5m15387fhj32u7ih3u8xvr2riy7u3np66m3k3qgl3gkjsw3b6aps3b6wcd36ekni3cdlcf2nx5ei3es19f2wui1i3yekge328mha2ujn0x3fxnod3ambm0340jf02tblec30glou3fyvpn3luuve3phx8i2p5a543vfm4x2oiy2v3tn55v3r8vez3cdsap2mq8m43r8xqe3luvmq2xha9p39zgb0370r7m3gje36";
    public static String serSign = "mdjd37lniv32ubd13hq68v35tfuc40smfj2ynx023es5v72nc92u3zm53f36e3oa3h53q43qncqq3tmtl930gilf3z0ep437kbpm3r9nye2oj8x13fcb693r7s3p2wvza93pfbv63phzj43ko171";

    /**
     * Every logging method has an empty body, so calls produce no output and add no cost beyond
     * building their arguments.
     */
    public static void e(String tag,Object message){
    }

    public static void d(Object message){
    }

}
