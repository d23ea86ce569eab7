package adapters;

/**
 * The screen a theme grid belongs to; the grid's rows open or apply themes through it.
 */
public interface ThemeClickListener {
}
