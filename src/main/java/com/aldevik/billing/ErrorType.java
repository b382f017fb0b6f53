/*
 * Kinds of error billing code can report, NONE among them.
 */
package com.aldevik.billing;

public enum ErrorType {
	NONE, SERVER_VERIFY_ERROR, TIMEOUT, UNKNOWN
}
