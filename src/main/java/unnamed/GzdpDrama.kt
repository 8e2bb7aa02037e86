package unnamed

/** Info of a Pangle drama (same class as DramaInfo). */
typealias GzdpDrama = DramaInfo
