package se.zalvivex.prti1516e.lrc;

import java.util.Objects;

/**
 * The fields of one event report, compared as a whole so identical reports can be counted
 * together.
 */
final class ReportKey {
    final int executive;
    final String level;
    final String description;
    final String source;
    final String origin;
    final String file;
    final String line;

    ReportKey(int executive, String level, String description, String source, String origin, String file,
              String line) {
        this.executive = executive;
        this.level = level;
        this.description = description;
        this.source = source;
        this.origin = origin;
        this.file = file;
        this.line = line;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportKey)) {
            return false;
        }
        ReportKey key = (ReportKey) other;
        return executive == key.executive
                && Objects.equals(level, key.level)
                && Objects.equals(description, key.description)
                && Objects.equals(source, key.source)
                && Objects.equals(origin, key.origin)
                && Objects.equals(file, key.file)
                && Objects.equals(line, key.line);
    }

    @Override
    public int hashCode() {
        return Objects.hash(executive, level, description, source, origin, file, line);
    }
}
