// Bridge (stubs/): the load failure under its short name; holds Glide 4's GlideException as its cause.
package com.bumptech.glide.load.o;

public class q extends Exception {
    public q(Exception cause) {
        super(cause);
    }
}
