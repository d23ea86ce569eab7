package connector;

/**
 * Stand-in for the analytics connector interface (Firebase Analytics internals, which no registry
 * here serves), under the name the code uses.
 */
public interface AnalyticsBridge {
}
