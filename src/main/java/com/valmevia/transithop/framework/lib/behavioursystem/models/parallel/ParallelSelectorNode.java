package com.valmevia.transithop.framework.lib.behavioursystem.models.parallel;

import com.valmevia.transithop.framework.lib.behavioursystem.models.Types;

/**
 * Node paralelo equivalente a un selector: el éxito es el estado de salida inmediata.
 */
public class ParallelSelectorNode extends ParallelNode {
    /**
     * This return value is the only difference from ParallelSequenceNode, which returns Failure
     * here.
     */
    @Override
    protected Types.Status immediateExitStatus() {
        return Types.Status.Success;
    }
}
