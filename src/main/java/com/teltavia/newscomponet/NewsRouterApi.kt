/*
 * Declares NewsRouterApi, an empty interface with no members.
 */
package com.teltavia.newscomponet

interface NewsRouterApi
