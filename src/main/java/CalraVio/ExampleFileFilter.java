package CalraVio;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files ending in one of the added extensions
 * (compared without case), under the given description.
 */
class ExampleFileFilter extends FileFilter {
	Vector<String> extensions = new Vector<>();
	String description;

	/** ext without the dot, e.g. "txt". */
	void addExtension(String ext) {
		extensions.addElement(ext.toLowerCase());
	}

	void setDescription(String description) {
		this.description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 means a name that only starts with a dot, such as ".txt", never matches. The
		// suffix is lower-cased to match addExtension.
		return dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
	}

	public String getDescription() {
		return description;
	}
}
