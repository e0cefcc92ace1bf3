package se.zalvivex.prti1516e.lrc;

/**
 * The component a MonitorGui belongs to (the local RTI component that creates it).
 */
public interface MonitorGuiOwner
{
}
