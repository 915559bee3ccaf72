package com.valmevia.transithop.framework.lib.behavioursystem.models.parallel;

import com.valmevia.transithop.framework.lib.behavioursystem.execution.ExecutionContext;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Node;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks every child each tick. A child returning immediateExitStatus ends the tick with it; once
 * every child returns the other final status, so does this node; otherwise it is Running.
 */
public abstract class ParallelNode implements Node {
    private final List<Node> children = new ArrayList<Node>();

    public void addChild(Node child) {
        children.add(child);
    }

    @Override
    public Types.Status tick(ExecutionContext context) {
        Types.Status exit = immediateExitStatus();
        Types.Status other = exit == Types.Status.Success ? Types.Status.Failure : Types.Status.Success;
        int others = 0;
        for (Node child : children) {
            Types.Status status = child.tick(context);
            if (status == exit) return exit;
            if (status == other) others++;
        }
        return others == children.size() ? other : Types.Status.Running;
    }

    protected abstract Types.Status immediateExitStatus();
}
