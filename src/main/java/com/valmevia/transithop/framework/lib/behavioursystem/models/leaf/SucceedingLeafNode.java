/*
 * Leaf node that reports Success on each tick whatever the context, so its parent sees it complete
 * at once.
 */
package com.valmevia.transithop.framework.lib.behavioursystem.models.leaf;

import com.valmevia.transithop.framework.lib.behavioursystem.execution.ExecutionContext;
import com.valmevia.transithop.framework.lib.behavioursystem.models.Types;

public class SucceedingLeafNode extends LeafNode {
    @Override
    public Types.Status tick(ExecutionContext context) {
        return Types.Status.Success;
    }
}
