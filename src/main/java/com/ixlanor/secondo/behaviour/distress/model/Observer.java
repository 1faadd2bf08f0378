/*
 * User subtype that adds no fields or behaviour of its own.
 */
package com.ixlanor.secondo.behaviour.distress.model;

public class Observer extends User {

    public Observer() {
        super();
    }
}
