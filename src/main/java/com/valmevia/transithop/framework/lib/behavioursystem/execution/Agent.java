package com.valmevia.transithop.framework.lib.behavioursystem.execution;

/**
 * Any class that implement this can be stored inside the {@link ExecutionContext}.<br><br>
 * Example:
 * <pre>
 *     {@code
 *     public class Player implements Agent{}
 *     }
 * </pre>
 */
public interface Agent {
    
}
