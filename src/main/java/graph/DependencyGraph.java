/*
 * Stores four untyped slots whose meaning depends on which constructor filled them, and walks a
 * dependency graph depth-first. The no-argument constructor fills the slots with an e_2, an h_2
 * edge object, an empty ArrayList and an empty HashSet. The other two constructors only store the
 * view or service objects they are given. visit casts edges to h_2, so it works only when edges
 * holds one. The caller passes its own visited and visiting collections and reads the result from
 * visited.
 */
package graph;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import k0.e_2;

import k5.w;

import p.h_2;

import app.ads.i70;
import app.ads.w10;

import app.crypto.e1_2;
import app.crypto.g4_2;
import app.crypto.t7_2;

public final class DependencyGraph implements e1_2 {

    public Object first;
    public Object edges;
    public Object order;
    public Object visiting;

    public DependencyGraph() {
        first = new e_2(10, 0);
        edges = new h_2<>();
        order = new ArrayList<>();
        visiting = new HashSet<>();
    }

    public DependencyGraph(LinearLayout first, LinearLayout edges, RecyclerView order, w10 visiting) {
        this.first = first;
        this.edges = edges;
        this.order = order;
        this.visiting = visiting;
    }

    public DependencyGraph(t7_2 first, w order, i70 visiting, g4_2 edges) {
        this.first = first;
        this.order = order;
        this.visiting = visiting;
        this.edges = edges;
    }

    // Depth-first walk that appends each node to visited after all of its edges.
    public final void visit(Object node, ArrayList visited, HashSet visiting) {
        // A node that is already finished is skipped, so a descendant shared by several nodes is
        // added to visited only once.
        if (!visited.contains(node)) {
            // A node still in visiting was reached again through its own descendants, which is a
            // cycle. With edges a→b and b→a, visit(a) marks a, recurses into b, reaches a again
            // and throws.
            if (!visiting.contains(node)) {
                visiting.add(node);
                // The default of null makes a node with no entry a leaf, and each target list is
                // cast to ArrayList.
                final ArrayList targets = (ArrayList) ((h_2) edges).getOrDefault(node, null);
                if (targets != null) {
                    final int size = targets.size();
                    for (int i = 0; i < size; i++) {
                        this.visit(targets.get(i), visited, visiting);
                    }
                }
                // The node leaves visiting before it enters visited, so the two sets never share a
                // node. A node is added only after all its targets, so a→b gives visited [b, a].
                visiting.remove(node);
                visited.add(node);
                return;
            }
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
    }
}
