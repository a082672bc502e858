package CalraVio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads a GenePix array list (.gal, ATF layout as in gprFormat): the header records, the
 * column-name line and one tab-separated line per spot. The header record "URL=...[name]" gives
 * the gene link: geneURL is the text before the bracket and URLname the column whose value
 * completes it.
 */
class galFormat {

  MAFrame maIF;

  Vector<String> vColumn = new Vector<String>();    // column names, quotes kept
  Vector<String> vGeneInfo = new Vector<String>();  // one line per spot, in file order

  String URLname = null;
  String geneURL = "";
  StringBuffer current_geneURL = new StringBuffer();

  public galFormat() {
  }

  /**
   * ATF: line 1 "ATF 1.0", line 2 the number of header records and of columns, then the header
   * records, the column names and the data lines.
   */
  void read(String file) throws Exception {
    BufferedReader br = new BufferedReader(new FileReader(file));
    String str;
    StringTokenizer tokenizer;

    br.readLine();
    tokenizer = new StringTokenizer(br.readLine(), "\t ");
    int no_header = Integer.parseInt(tokenizer.nextToken().trim());

    for (int i = 0; i < no_header; i++) {
      str = br.readLine();
      // records are quoted: "URL=http://...?id=[ID]"
      String record = str.trim();
      if (record.startsWith("\"")) record = record.substring(1, record.length() - 1);
      if (record.startsWith("URL=")) {
        String url = record.substring(4);
        int open = url.indexOf('[');
        int close = url.indexOf(']', open + 1);
        if (open >= 0 && close > open) {
          geneURL = url.substring(0, open);
          URLname = url.substring(open + 1, close);
        } else {
          geneURL = url;
        }
      }
    }

    tokenizer = new StringTokenizer(br.readLine(), "\t");
    while (tokenizer.hasMoreTokens()) vColumn.addElement(tokenizer.nextToken());

    while ((str = br.readLine()) != null) {
      if (str.trim().length() == 0) continue;
      vGeneInfo.addElement(str);
    }
    br.close();
    current_geneURL = new StringBuffer(geneURL);
  }

  String getGene(int at) {
    return vGeneInfo.get(at);
  }

  /**
   * Index of the first spot whose Name or ID value (quotes removed) equals name; -1 if none.
   */
  int GeneAt(String name) {
    int nameAt = -1, idAt = -1;
    for (int i = 0; i < vColumn.size(); i++) {
      String c = unquote(vColumn.get(i));
      if (c.equals("Name")) nameAt = i;
      if (c.equals("ID")) idAt = i;
    }
    for (int k = 0; k < vGeneInfo.size(); k++) {
      String[] value = vGeneInfo.get(k).split("\t", -1);
      if (nameAt >= 0 && nameAt < value.length && unquote(value[nameAt]).equals(name)) return k;
      if (idAt >= 0 && idAt < value.length && unquote(value[idAt]).equals(name)) return k;
    }
    return -1;
  }

  String unquote(String s) {
    if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) return s.substring(1, s.length() - 1);
    return s;
  }
}
