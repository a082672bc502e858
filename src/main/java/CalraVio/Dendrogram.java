package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Vector;

/**
 * The hierarchical-clustering tree drawn by TreePanel beside the rows ('r') or above the columns
 * ('t') of a map. It is laid out in its own coordinates: the leaves run down y, ratio_Y pixels
 * each and in the order of the tree, and the merge height runs along x, leaves at the left and the
 * highest node at the right (DenWidth). For 't' the same picture is turned a quarter: tree point
 * (x, y) is drawn at panel point (y, DenWidth - x), and the callers turn mouse points back before
 * handing them in.
 * Node ids follow Clustering: leaves 0..no_obs-1, internal node k is -(k+1) with children NODE[k]
 * and rescaled height linkdist[k] = 2 - h/scale; the root is -(no_obs-1).
 */
class Dendrogram {
	int no_obs;
	int[] node_ID;
	int[][] NODE;
	double[] linkdist;
	// Shared with Clustering, which sets it after construction; flips keep it in step with NODE.
	HashMap<String, NodeItem> HM_Nodes;

	// ordering[p] is the leaf at position p; first/last_subject are its two ends.
	int[] ordering;
	int first_subject, last_subject;

	char drawLocation = 'r';
	double ratio_Y = 1.0;
	int DenWidth, DenHeight;

	boolean isMouseOnTree = false, isVerticalLine = false, isReNewLocation = false;
	// The first and last leaf of the selected subtree, -99 when nothing is selected.
	int start_subject = -99, end_subject = -99;
	// First leaf (in tree order) of each cluster made by the cut line, as Strings.
	Vector<String> start_split = new Vector<String>();
	double[][] lcaMatrix;

	// Positions, indexed by index(id): leaves 0..no_obs-1, internal -(k+1) at no_obs+k.
	double[] posX, posY;
	// First and last leaf position covered by each node.
	int[] minPos, maxPos;
	int selectedNode = 0;
	boolean isSelected = false;
	int mouseX, mouseY;
	// Gap kept between the drawing and the panel's left and right edges.
	static final int margin = 4;

	Dendrogram(int no_obs, int[] node_ID, int[][] NODE, double[] linkdist) {
		this.no_obs = no_obs;
		this.node_ID = node_ID;
		this.NODE = NODE;
		this.linkdist = linkdist;
		ordering = new int[no_obs];
		posX = new double[2 * no_obs - 1];
		posY = new double[2 * no_obs - 1];
		minPos = new int[2 * no_obs - 1];
		maxPos = new int[2 * no_obs - 1];
	}

	/**
	 * Example with no_obs 5: id -1 maps to 5, and the root -4 maps to 8, the last slot of the
	 * 2*no_obs-1 arrays.
	 */
	int index(int id) {
		if (id >= 0) return id;
		else return no_obs - id - 1;
	}

	String root() {
		return String.valueOf(-(no_obs - 1));
	}

	/**
	 * Reads the leaves off the tree, left child first, and records each node's leaf range.
	 */
	int[] getOrdering() {
		// A one-element array is used as a counter that every level of the recursion advances.
		int[] at = new int[1];
		walkOrder(root(), at);
		first_subject = ordering[0];
		last_subject = ordering[no_obs - 1];
		return ordering;
	}

	void walkOrder(String a, int[] at) {
		int id = Integer.parseInt(a);
		if (id >= 0) {
			ordering[at[0]] = id;
			minPos[id] = at[0];
			maxPos[id] = at[0];
			at[0]++;
		} else {
			NodeItem c = HM_Nodes.get(a);
			walkOrder(c.left, at);
			walkOrder(c.right, at);
			// The left child is walked first, so a node covers its left child's first position
			// through its right child's last.
			minPos[index(id)] = minPos[index(Integer.parseInt(c.left))];
			maxPos[index(id)] = maxPos[index(Integer.parseInt(c.right))];
		}
	}

	/**
	 * Leaves sit in the middle of their ratio_Y band; an internal node halfway between its
	 * children.
	 */
	void calculatePositionY() {
		// Example with ratio_Y 10: position 0 is drawn at y 5 and position 1 at y 15.
		for (int p = 0; p < no_obs; p++)
			posY[ordering[p]] = (p + 0.5) * ratio_Y;
		walkY(root());
	}

	double walkY(String a) {
		int id = Integer.parseInt(a);
		if (id >= 0) return posY[id];
		NodeItem c = HM_Nodes.get(a);
		posY[index(id)] = (walkY(c.left) + walkY(c.right)) / 2;
		return posY[index(id)];
	}

	/**
	 * x grows with the merge height: 2 - linkdist is proportional to the height, so the highest
	 * node lands at width - margin and the leaves at margin.
	 */
	void calculatePositionX(int width) {
		double maxh = 0;
		for (int k = 0; k < no_obs - 1; k++)
			maxh = Math.max(maxh, 2 - linkdist[k]);
		// Keeps the division below finite when every height is zero or there are no merges.
		if (maxh <= 0) maxh = 1;
		for (int i = 0; i < no_obs; i++)
			posX[i] = margin;
		// Example with width 100, margin 4 and a node at half of maxh: x = 4 + 0.5 * 92 = 50.
		for (int k = 0; k < no_obs - 1; k++)
			posX[no_obs + k] = margin + (2 - linkdist[k]) / maxh * (width - 2 * margin);
	}

	Dimension getSize() {
		if (drawLocation == 't') return new Dimension(DenHeight, DenWidth);
		else return new Dimension(DenWidth, DenHeight);
	}

	void draw(Graphics g) {
		// Positions are recomputed only when a caller raised the flag, and the flag is then
		// cleared.
		if (isReNewLocation) {
			calculatePositionY();
			calculatePositionX(DenWidth);
			isReNewLocation = false;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		if (drawLocation == 't') {
			// The translate must come before the rotate, so a point is turned first and then
			// shifted: (x, y) lands at (y, DenWidth - x).
			g2.translate(0, DenWidth);
			g2.rotate(-Math.PI / 2);
		}
		for (int k = 0; k < no_obs - 1; k++) {
			String a = String.valueOf(-(k + 1));
			NodeItem c = HM_Nodes.get(a);
			int n = no_obs + k;
			int l = index(Integer.parseInt(c.left));
			int r = index(Integer.parseInt(c.right));
			if (isSelected && inSelection(n)) g2.setColor(TreeOptions.cts);
			else g2.setColor(TreeOptions.ct);
			// Each child gets a horizontal arm at its own y out to the node's x. The line after
			// the arms joins them with the vertical bar.
			g2.drawLine((int) posX[l], (int) posY[l], (int) posX[n], (int) posY[l]);
			g2.drawLine((int) posX[r], (int) posY[r], (int) posX[n], (int) posY[r]);
			g2.drawLine((int) posX[n], (int) posY[l], (int) posX[n], (int) posY[r]);
		}
		if (isVerticalLine) {
			g2.setColor(TreeOptions.cts);
			g2.drawLine(mouseX, 0, mouseX, DenHeight);
		}
		g2.dispose();
	}

	boolean inSelection(int n) {
		int s = index(selectedNode);
		// A node is in the selected subtree exactly when its leaf range lies inside the selected
		// node's range. This relies on minPos and maxPos being current.
		return minPos[s] <= minPos[n] && maxPos[n] <= maxPos[s];
	}

	/**
	 * The node at (x, y) in tree coordinates: of the nodes above the leaf at y, the lowest whose
	 * vertical bar is at or right of x (3 pixels of slack). Gives that leaf when no node is, and
	 * no_obs (no node at all) when y is off the leaves.
	 */
	int getNodeID(int x, int y) {
		int p = (int) (y / ratio_Y);
		if (p < 0 || p >= no_obs) return no_obs;
		int best = ordering[p];
		double bestX = Double.MAX_VALUE;
		for (int k = 0; k < no_obs - 1; k++) {
			int n = no_obs + k;
			// The smallest posX that is still at or right of x - 3 is the lowest merge that
			// contains the leaf.
			if (minPos[n] <= p && p <= maxPos[n] && posX[n] >= x - 3 && posX[n] < bestX) {
				bestX = posX[n];
				best = -(k + 1);
			}
		}
		return best;
	}

	/**
	 * Selects the subtree of the node under the mouse and gives its first and last leaf.
	 */
	void mouseSelect(int x, int y) {
		int id = getNodeID(x, y);
		// Only internal nodes can be selected; a leaf or no_obs clears the selection.
		if (id < 0) {
			selectedNode = id;
			isSelected = true;
			start_subject = ordering[minPos[index(id)]];
			end_subject = ordering[maxPos[index(id)]];
		} else clearCL();
	}

	void clearCL() {
		isSelected = false;
		start_subject = -99;
		end_subject = -99;
	}

	/**
	 * Places the cut line at x and, while the mouse is on the tree, lists the first leaf of every
	 * cluster it leaves: each topmost node at or left of the line is one cluster.
	 */
	void setMouseLocation(int x, int y) {
		mouseX = x;
		mouseY = y;
		if (isMouseOnTree) {
			start_split.clear();
			walkCut(root(), x);
		}
	}

	void walkCut(String a, int x) {
		int id = Integer.parseInt(a);
		// A leaf, or a node merged at or left of the line, is one whole cluster, recorded by its
		// first leaf in tree order.
		if (id >= 0 || posX[index(id)] <= x) {
			start_split.add(String.valueOf(ordering[minPos[index(id)]]));
		} else {
			NodeItem c = HM_Nodes.get(a);
			walkCut(c.left, x);
			walkCut(c.right, x);
		}
	}

	/**
	 * Swaps the two children of an internal node, in NODE and in HM_Nodes as Clustering does.
	 */
	void swap(int flipNode) {
		// Node -3 is stored in row 2 of NODE.
		int tmp = NODE[-flipNode - 1][0];
		NODE[-flipNode - 1][0] = NODE[-flipNode - 1][1];
		NODE[-flipNode - 1][1] = tmp;
		// The entry is replaced, not edited, so every later walk sees the swapped children.
		HM_Nodes.remove(String.valueOf(flipNode));
		NodeItem item = new NodeItem(String.valueOf(flipNode), String.valueOf(NODE[-flipNode - 1][0]), String.valueOf(NODE[-flipNode - 1][1]));
		HM_Nodes.put(String.valueOf(flipNode), item);
	}

	/**
	 * Redoes the ordering and the leaf positions after a flip; the heights are unchanged.
	 */
	void renew() {
		// getOrdering must run first, because the y positions and the selection ends below read
		// its new ordering and ranges.
		getOrdering();
		calculatePositionY();
		if (isSelected) {
			start_subject = ordering[minPos[index(selectedNode)]];
			end_subject = ordering[maxPos[index(selectedNode)]];
		}
	}

	void flipSingle(int nodeId) {
		swap(nodeId);
		renew();
	}

	/**
	 * Swaps every internal node of the subtree, which reverses its leaves. The callers pass -1 for
	 * the whole tree.
	 */
	void flipReverse(int nodeId) {
		// -1 is read as the whole tree, not as internal node -1.
		String top = (nodeId == -1) ? root() : String.valueOf(nodeId);
		walkFlip(top, false);
		renew();
	}

	/**
	 * Swaps each internal node of the subtree with probability one half; -1 is the whole tree.
	 */
	void flipRandom(int nodeId) {
		String top = (nodeId == -1) ? root() : String.valueOf(nodeId);
		walkFlip(top, true);
		renew();
	}

	void walkFlip(String a, boolean isRandom) {
		int id = Integer.parseInt(a);
		if (id >= 0) return;
		// Swapping before c is read changes only the visiting order; every internal node below is
		// still reached once.
		if (!isRandom || Math.random() < 0.5) swap(id);
		NodeItem c = HM_Nodes.get(a);
		walkFlip(c.left, isRandom);
		walkFlip(c.right, isRandom);
	}

	/**
	 * lcaMatrix[i][j] is the height of the lowest common ancestor of leaves i and j, back on the
	 * scale of the proximities: the highest node has oriMaxHeight and the others scale with 2 -
	 * linkdist. Similarities were clustered as 1 - s, so they get 1 - height back. The pairwise
	 * filling is Clustering.CopheneticMatrix.
	 */
	void calculateLCAMatrix(double oriMaxHeight, boolean isSimilarity) {
		double maxh = 0;
		for (int k = 0; k < no_obs - 1; k++)
			maxh = Math.max(maxh, 2 - linkdist[k]);
		if (maxh <= 0) maxh = 1;
		Clustering cl = new Clustering();
		cl.HashMap_Nodes = HM_Nodes;
		cl.LinkHeight = new double[no_obs - 1];
		for (int k = 0; k < no_obs - 1; k++)
			cl.LinkHeight[k] = oriMaxHeight * (2 - linkdist[k]) / maxh;
		lcaMatrix = new double[no_obs][no_obs];
		cl.CopheneticMatrix(no_obs, lcaMatrix);
		if (isSimilarity)
			for (int i = 0; i < no_obs; i++)
				for (int j = 0; j < no_obs; j++)
					lcaMatrix[i][j] = 1 - lcaMatrix[i][j];
	}
}
