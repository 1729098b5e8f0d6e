/*
 * Stores three int counters and a double average, set together through the constructor and
 * changeable one by one through the setters. Nothing derives average from the counters or checks
 * them against each other.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.io.Serializable;

public class ViewCountBean implements Serializable {
    private int countY;
    private int countN;
    private double average;
    private int countU;

    /**
     * Declaring this constructor removes the implicit no-argument one, so new ViewCountBean() does
     * not compile and every instance needs all four values. Note that countU comes last, after
     * average: new ViewCountBean(3, 1, 4.5, 2) gives countY 3, countN 1, average 4.5 and countU 2.
     */
    public ViewCountBean(int countY, int countN, double average, int countU) {
        this.countY = countY;
        this.countN = countN;
        this.average = average;
        this.countU = countU;
    }

    public double getAverage() {
        return average;
    }

    public int getCountN() {
        return countN;
    }

    public int getCountU() {
        return countU;
    }

    public int getCountY() {
        return countY;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setCountN(int countN) {
        this.countN = countN;
    }

    public void setCountU(int countU) {
        this.countU = countU;
    }

    public void setCountY(int countY) {
        this.countY = countY;
    }
}
