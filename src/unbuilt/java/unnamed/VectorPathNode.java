/*
 * Vector path node holding its segments and name. The copy constructor deep-copies the other
 * node's segments. setPathData overwrites the current segments in place when canMorph allows, and
 * otherwise replaces them with a deep copy.
 */
package unnamed;

public abstract class VectorPathNode extends VectorElement {
    public PathSegment[] pathData;
    public int pathDataVersion;
    public String pathName;

    public VectorPathNode() {
        this.pathData = null;
        this.pathDataVersion = 0;
    }

    public VectorPathNode(VectorPathNode other) {
        this.pathData = null;
        this.pathDataVersion = 0;
        this.pathName = other.pathName;
        this.pathData = PathDataUtils.deepCopy(other.pathData);
    }

    public PathSegment[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] nodes) {
        // Same structure: copy the values in place instead of replacing the array
        if (PathDataUtils.canMorph(this.pathData, nodes)) {
            PathSegment[] current = this.pathData;
            // Only types and params are copied, and nodes itself is never stored, so later changes
            // to it do not reach this node.
            for (int i = 0; i < nodes.length; ++i) {
                current[i].type = nodes[i].type;
                for (int j = 0; j < nodes[i].params.length; ++j) {
                    current[i].params[j] = nodes[i].params[j];
                }
            }
            return;
        }
        this.pathData = PathDataUtils.deepCopy(nodes);
    }
}
