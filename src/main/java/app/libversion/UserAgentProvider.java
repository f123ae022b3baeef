package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * {@link UserAgentSource} implementation which returns a user-agent string with versions of
 * registered libraries.
 */
public final class UserAgentProvider implements UserAgentSource {
  /**
   * Library versions given at construction. If no agents are registered, then {@link #prefix} is
   * returned by {@link #getUserAgent()} method.
   */
  public final String prefix;

  /**
   * Agents in this registry are appended after the prefix each time the user agent is built.
   */
  public final AgentRegistry registry;

  public UserAgentProvider(Set<LibraryVersionBase> versions, AgentRegistry agentRegistry) {
    // Computed once, so later changes to the given set do not change the prefix.
    this.prefix = joinLibraryVersions(versions);
    this.registry = agentRegistry;
  }

  @Override
  public String getUserAgent() {
    Set<LibraryVersionBase> agents;
    // Locks on the registry's set itself, the monitor every reader and writer of that set uses.
    synchronized (registry.agents) {
      agents = Collections.unmodifiableSet(registry.agents);
    }
    if (agents.isEmpty()) {
      return prefix;
    }
    Set<LibraryVersionBase> currentAgents;
    synchronized (registry.agents) {
      currentAgents = Collections.unmodifiableSet(new LinkedHashSet<>(registry.agents));
    }
    // Example: prefix "a/1" with registered agent b/2 gives "a/1 b/2".
    return prefix + ' ' + joinLibraryVersions(currentAgents);
  }

  /**
   * Joins library name and version pairs into string like [libName1]/[version1] [libName2]/[version2]
   *
   * @param versions Collection of versions to join.
   * @return joined string.
   */
  public static String joinLibraryVersions(Set<LibraryVersionBase> versions) {
    StringBuilder builder = new StringBuilder();
    // Order follows the set's iterator; an empty set yields an empty string.
    for (Iterator<LibraryVersionBase> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersionBase version = iterator.next();
      builder.append(version.getLibraryName()).append('/').append(version.getVersion());
      // The space goes only between entries, so there is never a trailing space.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
