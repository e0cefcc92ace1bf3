/*
 * Lists the time-state events as constants, which carry no data beyond their identity and
 * declaration order.
 */
package se.zalvivex.prti1516e.lrc;

public enum TimeStateEvent {

  ENABLING_CONSTRAINED,

  ENABLING_REGULATING,

  ENABLED_CONSTRAINED,

  ENABLED_REGULATING,

  ADVANCING_TAR,

  ADVANCING_TARA,

  ADVANCING_NER,

  ADVANCING_NERA,

  ADVANCING_FQR,

  GRANTING

}
