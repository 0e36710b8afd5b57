/*
 * Checked exception carrying a message and an optional cause, which the two-argument constructor
 * attaches through initCause.
 */
package com.sollazo.framework.exception;

public class ImanageProcessorException extends Exception
{

	public ImanageProcessorException(String message)
	{
		super(message);
	}

	public ImanageProcessorException(String message, Throwable tr)
	{
		super(message);
		initCause(tr);
	}

	public String toString()
	{
		String base = getLocalizedMessage();
		// With no cause, string concatenation appends the text null, giving "message: null".
		base = base + ": " + this.getCause();
		return base;
	}
}
