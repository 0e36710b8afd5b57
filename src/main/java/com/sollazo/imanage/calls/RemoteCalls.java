/*
 * Abstract base shared by the remote-call singletons; it adds no state or behaviour.
 */
package com.sollazo.imanage.calls;

public abstract class RemoteCalls {

    /**
     * default constructor
     */
    public RemoteCalls() {
        super();
    }

}
