/*
 * Thread-safe Apache connection manager that makes sure the idle-connection reaper is running each
 * time a connection is requested, then lets the parent class serve the request.
 */
package com.fendetia.facesdk.net;

import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

final class IdleCleanupConnManager extends ThreadSafeClientConnManager
{
    public IdleCleanupConnManager (HttpParams params, SchemeRegistry schemeRegistry)
    {
        super(params, schemeRegistry);
    }

    @Override
    public final ClientConnectionRequest requestConnection(HttpRoute route, Object object)
    {
        // startReaper does nothing while a reaper exists, so calling it on every request only
        // starts a new one after the previous reaper has stopped.
        IdleConnectionReaper.startReaper(this, 15, 30);
        return super.requestConnection(route, object);
    }
}
