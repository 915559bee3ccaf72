/*
 * Holds Status, the result every behaviour node's tick returns.
 */
package com.valmevia.transithop.framework.lib.behavioursystem.models;

public class Types {
    public enum Status { Success, Failure, Running }
}
