/*
 * Serializable pair of a repeat amount and a selected flag. The alarm fragment adds up clockRepeat
 * over the entries whose flag is set.
 */
package com.ixlanor.secondo.behaviour.clock;

import java.io.Serializable;

public class Clock implements Serializable{
   
    private static final long serialVersionUID = 1L;
     private int clockRepeat;
     private boolean isSelect;
     
     public Clock(){
         
     }
    public Clock(int clockRepeat, boolean isSelect) {
        this.clockRepeat = clockRepeat;
         this.isSelect = isSelect;
    }
       public int getClockRepeat() {
        return clockRepeat;
    }

    public void setClockRepeat(int clockRepeat) {
        this.clockRepeat = clockRepeat;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Builds a readable form of both fields, for example Clock{clockRepeat='4', isSelect=true}.
     */
    @Override
    public String toString() {
        return "Clock{" +
                 "clockRepeat='" + clockRepeat + '\'' +
                 ", isSelect=" + isSelect +
                 '}';
    }
    
}
