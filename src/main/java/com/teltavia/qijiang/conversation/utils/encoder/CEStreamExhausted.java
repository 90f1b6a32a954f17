package com.teltavia.qijiang.conversation.utils.encoder;

import java.io.IOException;

/**
 * Exception for when there are no more data left to read on the stream.
 */
public class CEStreamExhausted extends IOException
{
    /**
     * Carries no message; the exception type alone signals that the stream ran out of data.
     */
    public CEStreamExhausted()
    {
	super();
    }
}
