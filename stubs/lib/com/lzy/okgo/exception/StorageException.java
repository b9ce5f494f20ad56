// Replacement of the OkGo 3 library: a file to upload cannot be read.
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
