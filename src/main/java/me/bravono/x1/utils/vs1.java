/*
 * Two-valued state, IN or OUT, with no fields or methods.
 */
package me.bravono.x1.utils;

public enum vs1 {
	IN,
	OUT;
}
