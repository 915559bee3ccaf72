package com.valmevia.transithop.framework.lib.behavioursystem.models.parallel;

import com.valmevia.transithop.framework.lib.behavioursystem.models.Types;

/**
 * Node paralelo equivalente a una secuencia: el fallo es el estado de salida inmediata.
 */
public class ParallelSequenceNode extends ParallelNode {
    /**
     * This return value is the only difference from ParallelSelectorNode, which returns Success
     * here.
     */
    @Override
    protected Types.Status immediateExitStatus() {
        return Types.Status.Failure;
    }
}
