/*
 * Unchecked exception that callers need not declare. Wrapping an exception makes the cause's
 * toString the message; the other constructors leave the message empty or take it directly.
 */
package com.sollazo.framework.exception;

/**
 * 如果用户未登录或未授权时抛出此异常
 */
public class MissingAuthorizationException extends RuntimeException
{

    public MissingAuthorizationException()
    {
        super();
    }
    
    public MissingAuthorizationException(Exception e)
    {
        super(e);
    }
    
    public MissingAuthorizationException(String message)
    {
        super(message);
    }
}
