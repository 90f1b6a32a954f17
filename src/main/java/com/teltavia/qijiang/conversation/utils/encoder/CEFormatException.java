package com.teltavia.qijiang.conversation.utils.encoder;

import java.io.IOException;

/**
 * Base exception class for the common encoding package.  Usually thrown when 
 * a format exception occurs during encoding or decoding.
 */
public class CEFormatException extends IOException 
{
    /**
     * The message travels up through IOException, so callers catching IOException also catch
     * format errors.
     */
    public CEFormatException(String message)
    {
	super(message);
    }
}
