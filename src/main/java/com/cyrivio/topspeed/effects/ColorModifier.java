/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrivio.topspeed.effects;

public class ColorModifier {
}
