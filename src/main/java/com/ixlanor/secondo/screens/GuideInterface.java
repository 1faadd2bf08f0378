/*
 * Member-less marker type that the clock alarm, complications and pushers guide fragments
 * implement.
 */
package com.ixlanor.secondo.screens;

public interface GuideInterface {
}
