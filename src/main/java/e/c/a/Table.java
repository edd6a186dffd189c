package e.c.a;

import java.util.regex.Pattern;

import util.TextUtil;

/**
 * A table of fixed column widths: its first line is the column titles, then one line per row (more
 * where a cell wraps). Cells are split on the separator and padded to their column's display width.
 */
public class Table {
  private final String separator;
  private final int[] widths;
  private final StringBuilder lines = new StringBuilder();

  public Table(String column, String sep, int[] widths) {
    // Pattern.quote makes split treat the separator literally, so ";" or "|" are not read as
    // regex.
    separator = Pattern.quote(sep);
    this.widths = widths;
    addRow(column);
  }

  public void addRow(String row) {
    // Limit -1 keeps trailing empty cells. Missing cells become empty below, and cells past the
    // last width are dropped.
    String[] cells = row.split(separator, -1);
    String[] rest = new String[widths.length];
    for (int k = 0; k < widths.length; k++) {
      rest[k] = k < cells.length ? cells[k] : "";
    }
    boolean more = true;
    while (more) {
      more = false;
      for (int k = 0; k < widths.length; k++) {
        String cell = rest[k];
        // For example, "hello world" at width 8 cuts at 5, so "hello" is padded to 8 and "world"
        // wraps.
        int cut = TextUtil.findWrapIndex(cell, widths[k]);
        String part = cell.substring(0, cut);
        lines.append(part);
        // Padding counts display width, so a wide character such as 中 fills two columns.
        for (int w = TextUtil.displayWidth(part); w < widths[k]; w++) {
          lines.append(' ');
        }
        // The rest wraps onto the next line, without its leading spaces, so every line advances.
        rest[k] = cell.substring(cut).replaceFirst("^ +", "");
        more |= !rest[k].isEmpty();
      }
      lines.append('\n');
    }
  }

  /**
   * The table's lines, each ending "\n".
   */
  @Override
  public String toString() {
    return lines.toString();
  }
}
