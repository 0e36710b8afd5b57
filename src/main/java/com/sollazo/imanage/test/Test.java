/*
 * Declares an empty class with no members.
 */
package com.sollazo.imanage.test;

public class Test {

}
