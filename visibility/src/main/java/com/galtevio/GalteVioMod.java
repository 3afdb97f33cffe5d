package com.galtevio;

import com.galtevio.config.GalteVioConfig;

public class GalteVioMod {
    // Configuración cargada por GalteVioModClient
    public static GalteVioConfig CONFIG;
}
