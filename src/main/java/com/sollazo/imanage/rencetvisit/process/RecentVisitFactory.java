/*
 * Declares an empty class with no fields or methods.
 */
package com.sollazo.imanage.rencetvisit.process;

public class RecentVisitFactory {

}
