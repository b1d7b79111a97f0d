/*
 * Single background thread that, every 30 seconds, closes expired connections and those idle
 * longer than 15 seconds in one IdleCleanupConnManager. It exits once the pool holds no
 * connections and clears the static instance, so the next request starts a new reaper. A manager
 * passed while a reaper already exists is ignored.
 */
package com.fendetia.facesdk.net;

import java.util.concurrent.TimeUnit;

class IdleConnectionReaper extends Thread
{
    private final IdleCleanupConnManager connManager;
    private final int checkIntervalSeconds;
    private final int idleTimeoutSeconds;
    private static IdleConnectionReaper instance = null;
    
    private IdleConnectionReaper (IdleCleanupConnManager ccm,
        int idleTimeoutSeconds, int checkIntervalSeconds)
    {
        super();
        this.connManager = ccm;
        this.idleTimeoutSeconds = idleTimeoutSeconds;
        this.checkIntervalSeconds = checkIntervalSeconds;
    }

    /**
     * Static synchronized holds the class lock, the same lock run takes when it clears instance,
     * so a start cannot race with the decision to exit.
     */
    public static synchronized void startReaper(IdleCleanupConnManager ccm,
        int idleTimeoutSeconds, int checkIntervalSeconds)
    {
        if (instance == null)
        {
            int idleTimeoutSeconds_ = 15;
            int checkIntervalSeconds_ = 30;
            instance = new IdleConnectionReaper(
                ccm, idleTimeoutSeconds_, checkIntervalSeconds_);
            instance.start();
        }
    }
    
    public void run()
    {
        try
        {
            while (true)
            {
                synchronized (this)
                {
                    // Timed wait on the thread's own monitor, 30 * 1000 = 30000 ms; nothing in
                    // this class calls notify, so it acts as a sleep.
                    wait(checkIntervalSeconds * 1000);
                }
                
                connManager.closeExpiredConnections();
                connManager.closeIdleConnections(
                    idleTimeoutSeconds, TimeUnit.SECONDS);
                
                synchronized (IdleConnectionReaper.class)
                {
                    // Stops only when the pool is empty; otherwise it keeps checking.
                    if (connManager.getConnectionsInPool() == 0)
                    {
                        instance = null;
                        break;
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            // terminate on interrupt
        	instance = null;
        }
    }
}
