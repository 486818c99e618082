/*
 * Empty marker interface, implemented by Entry and therefore by its model subclasses.
 */
package com.garvarel.library.model;

public interface Response {
}
