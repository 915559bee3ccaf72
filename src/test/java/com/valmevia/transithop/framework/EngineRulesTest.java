/*
 * Checks engine rules without a screen: how ObjectPool reuses freed objects, and when parallel
 * behaviour tree nodes return success, failure or running after a single tick.
 */
package com.valmevia.transithop.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.lib.behavioursystem.execution.ExecutionContext;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Types.Status;
import com.valmevia.transithop.framework.lib.behavioursystem.models.leaf.FailingLeafNode;
import com.valmevia.transithop.framework.lib.behavioursystem.models.leaf.LeafNode;
import com.valmevia.transithop.framework.lib.behavioursystem.models.leaf.SucceedingLeafNode;
import com.valmevia.transithop.framework.lib.behavioursystem.models.parallel.ParallelNode;
import com.valmevia.transithop.framework.lib.behavioursystem.models.parallel.ParallelSelectorNode;
import com.valmevia.transithop.framework.lib.behavioursystem.models.parallel.ParallelSequenceNode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EngineRulesTest {

    @Test
    public void poolReusesFreedObjectsUpToItsSize() {
        List<Object> made = new ArrayList<>();
        // The factory records every object it makes, so the list size shows when the pool makes a
        // new one. The pool size is 1.
        ObjectPool<Object> pool = new ObjectPool<>(() -> {
            Object object = new Object();
            made.add(object);
            return object;
        }, 1);
        Object first = pool.newObject();
        Object second = pool.newObject();
        assertEquals(2, made.size());
        pool.free(first);
        // Freeing two objects into a pool of size 1 keeps only first. The next newObject returns
        // first, and the one after makes a third object.
        pool.free(second);
        assertSame(first, pool.newObject());
        assertNotSame(second, pool.newObject());
        assertEquals(3, made.size());
        pool.free(first);
        // clearFreeObjects empties the free list, so the freed first is not handed out again.
        pool.clearFreeObjects();
        assertNotSame(first, pool.newObject());
    }

    /**
     * A leaf that returns Running on each tick, used to show a parallel node still waiting.
     */
    private static final LeafNode RUNNING = new LeafNode() {
        @Override
        public Status tick(ExecutionContext context) {
            return Status.Running;
        }
    };

    private static Status tick(ParallelNode node, LeafNode... children) {
        // Adds the children in order, then ticks the node once with a fresh context.
        for (LeafNode child : children) node.addChild(child);
        return node.tick(new ExecutionContext());
    }

    @Test
    public void parallelNodesExitOnTheirStatusAndWaitForAllOthers() {
        // A sequence fails on a failing child even while another is still running, and succeeds
        // only when all succeed. A selector succeeds on any success and fails only when all fail.
        // In the other cases both return Running.
        assertEquals(Status.Failure, tick(new ParallelSequenceNode(), RUNNING, new FailingLeafNode()));
        assertEquals(Status.Running, tick(new ParallelSequenceNode(), new SucceedingLeafNode(), RUNNING));
        assertEquals(Status.Success, tick(new ParallelSequenceNode(), new SucceedingLeafNode(), new SucceedingLeafNode()));
        assertEquals(Status.Success, tick(new ParallelSelectorNode(), RUNNING, new SucceedingLeafNode()));
        assertEquals(Status.Running, tick(new ParallelSelectorNode(), new FailingLeafNode(), RUNNING));
        assertEquals(Status.Failure, tick(new ParallelSelectorNode(), new FailingLeafNode(), new FailingLeafNode()));

        // A parallel node can be a child of another, and the inner sequence's success makes the
        // outer selector succeed.
        ParallelNode nested = new ParallelSequenceNode();
        nested.addChild(new SucceedingLeafNode());
        ParallelNode outer = new ParallelSelectorNode();
        outer.addChild(nested);
        assertEquals(Status.Success, outer.tick(new ExecutionContext()));
    }
}
