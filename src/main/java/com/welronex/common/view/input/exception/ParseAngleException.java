/*
 * Checked exception with no message that AngleUtils throws when text cannot be parsed as an angle.
 */
package com.welronex.common.view.input.exception;

public class ParseAngleException extends Exception {
}
