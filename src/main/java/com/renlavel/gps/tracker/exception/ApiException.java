/*
 * Checked exception that carries a cause together with an APIErrorModel, which getError returns.
 */
package com.renlavel.gps.tracker.exception;

import com.renlavel.gps.tracker.model.APIErrorModel;

public class ApiException extends Exception
{
    private APIErrorModel error;

    public ApiException(Throwable cause, APIErrorModel error)
    {
        super(cause);
        this.error=error;
    }

    public APIErrorModel getError()
    {
        return error;
    }
}
