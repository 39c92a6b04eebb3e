#!/bin/sh
# Debian packages the build calls: aapt (v1), the framework-res.apk it links against, unzip, and
# npm (the pdf.js viewer asset is packed from the npm registry).
set -e
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 && command -v npm >/dev/null 2>&1 \
    && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip
command -v npm >/dev/null 2>&1 || DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends npm
