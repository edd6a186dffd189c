package e.c.a;

import java.util.regex.Pattern;

import util.TextUtil;

/**
 * A table of fixed column widths: its first line is the column titles, then one line per row (more
 * where a cell wraps). Cells are split on the separator and padded to their column's display width.
 */
public class c_2 {
  private final String a;
  private final int[] b;
  private final StringBuilder c = new StringBuilder();

  public c_2(String column, String sep, int[] widths) {
    a = Pattern.quote(sep);
    b = widths;
    a(column);
  }

  public void a(String row) {
    String[] cells = row.split(a, -1);
    String[] rest = new String[b.length];
    for (int k = 0; k < b.length; k++) {
      rest[k] = k < cells.length ? cells[k] : "";
    }
    boolean more = true;
    while (more) {
      more = false;
      for (int k = 0; k < b.length; k++) {
        String cell = rest[k];
        int cut = TextUtil.findWrapIndex(cell, b[k]);
        String part = cell.substring(0, cut);
        c.append(part);
        for (int w = TextUtil.displayWidth(part); w < b[k]; w++) {
          c.append(' ');
        }
        // The rest wraps onto the next line, without its leading spaces, so every line advances.
        rest[k] = cell.substring(cut).replaceFirst("^ +", "");
        more |= !rest[k].isEmpty();
      }
      c.append('\n');
    }
  }

  /**
   * The table's lines, each ending "\n".
   */
  @Override
  public String toString() {
    return c.toString();
  }
}
