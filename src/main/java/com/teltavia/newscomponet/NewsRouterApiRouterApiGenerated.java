/*
 * Final class that implements NewsRouterApi but adds no members of its own.
 */
package com.teltavia.newscomponet;

@SuppressWarnings("all")
public final class NewsRouterApiRouterApiGenerated implements NewsRouterApi {
}
