#!/bin/sh
# Debian packages the build calls: aapt (v1), the framework-res.apk it links against, unzip.
set -e
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 \
    && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip
