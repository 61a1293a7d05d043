/*
 * Holds seven int counters named one to seven, plus catNum. Each is read-only after parsing and
 * stays 0 when the JSON leaves it out.
 */
package com.evdatia.module_base.bean;

public class DoubleElevenDataBean {

    private int one;
    private int two;
    private int three;
    private int four;
    private int five;
    private int six;
    private int seven;
    private int catNum;

    public int getOne() {
        return one;
    }

    public int getTwo() {
        return two;
    }

    public int getThree() {
        return three;
    }

    public int getFour() {
        return four;
    }

    public int getFive() {
        return five;
    }

    public int getSix() {
        return six;
    }

    public int getSeven() {
        return seven;
    }

    public int getCatNum() {
        return catNum;
    }
}
