package regex;

import java.util.regex.Pattern;

/**
 * A compiled pattern that must match a whole text.
 */
public final class RegexMatcher {
    private final Pattern pattern;

    public RegexMatcher(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    public boolean matches(String text) {
        return pattern.matcher(text).matches();
    }
}
