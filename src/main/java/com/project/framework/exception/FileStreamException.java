package com.project.framework.exception;

/**
 * Adds nothing to ProjectException beyond the four standard constructors, so callers can catch
 * this failure separately from other project exceptions.
 */
public class FileStreamException extends ProjectException {

	 /**
	  * Fixed at 1 so serialized instances stay compatible while the class keeps no fields of its
	  * own.
	  */
	 private static final long serialVersionUID = 1L;

    /**
     * Constructs a FileStreamException with no detail message. A detail message is a String that describes this particular exception.
     */
    public FileStreamException(){
        super();
    }

    /**
     * Constructs a FileStreamException the specified detail message. A detail message is a String that describes this particular exception.
     */
    public FileStreamException(String msg){
        super(msg);
    }

    /**
     * Constructs a FileStreamException with the specified cause. The detail message is set to:
     * (cause==null ? null : cause.toString()) (which typically contains the class and detail message of cause).
     * Note that the detail message associated with cause is not automatically incorporated into this exception's detail
     * message.
     */
    public FileStreamException(Throwable cause){
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     */
    public FileStreamException(String msg,Throwable cause){
        super(msg, cause);
    }

}
