package com.syvetor.drama.play.ks

// View side of the Kuaishou player page (the page drives the SDK itself).
interface DramaPlayView
