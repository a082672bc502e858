package CalraVio;

/**
 * Tree node holding its own value and the values of its left and right children.
 */
class NodeItem {
	String current;
	String left, right;
	/**
	 * Holds values only; left and right are strings, not child nodes.
	 */
	NodeItem(String data, String left, String right) {
		current = data;
		this.left = left;
		this.right = right;
	}
}
