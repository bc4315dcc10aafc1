#!/bin/bash
# Installs and starts, as root, the real programs that MacHylafax works with on this machine:
# Debian's HylaFAX server on 127.0.0.1:4559 (no modem: jobs wait in the queue) and CUPS' cupsfilter,
# given the stand-in RTF filter of stubs/cups. Idempotent. "start-hosts.sh stop" stops the server.
set -e
here=$(cd "$(dirname "$0")" && pwd)
spool=/var/spool/hylafax
if [ "$1" = stop ]; then
	kill $(cat $spool/hosts.pids 2>/dev/null) 2>/dev/null || true
	rm -f $spool/hosts.pids
	exit 0
fi

packages=""
for package in hylafax-server hylafax-client cups cups-filters libreoffice-writer-nogui openssl; do
	dpkg -s $package >/dev/null 2>&1 || packages="$packages $package"
done
if [ -n "$packages" ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q $packages
fi

# cupsfilter: application/postscript as macOS's CUPS gives it, and RTF through the stand-in filter
grep -q '^application/vnd.cups-postscript' /etc/cups/local.convs 2>/dev/null ||
	printf 'application/vnd.cups-postscript\tapplication/postscript\t0\t-\n' >> /etc/cups/local.convs
install -m 755 "$here/stubs/cups/rtftopdf" /usr/lib/cups/filter/rtftopdf
install -m 644 "$here/stubs/cups/rtf.types" "$here/stubs/cups/rtf.convs" /etc/cups/

# faxstat exits 0 even when the server is not there: it answers when it names the scheduler
answers() {
	faxstat -s -h 127.0.0.1 2>&1 | grep -q "HylaFAX scheduler"
}

# HylaFAX: the daemons chroot into the spool and read its etc; this machine logs in without a password,
# but for the user "faxuser" (password "faxpass")
if ! answers; then
	cp -a /etc/hylafax/. $spool/etc/
	printf '^faxuser@:1000:%s:\n127.0.0.1\nlocalhost\n' "$(openssl passwd -6 faxpass)" > $spool/etc/hosts.hfaxd
	chown uucp:uucp $spool/etc/hosts.hfaxd
	chmod 600 $spool/etc/hosts.hfaxd
	cd $spool
	setsid faxq -D > /dev/null 2>&1 < /dev/null &
	echo $! > $spool/hosts.pids
	setsid hfaxd -d -l 127.0.0.1 -i 4559 > /dev/null 2>&1 < /dev/null &
	echo $! >> $spool/hosts.pids
	for i in $(seq 1 30); do
		answers && break
		sleep 1
	done
fi
answers || { echo "The HylaFAX server does not answer." >&2; exit 1; }
echo "HylaFAX server on 127.0.0.1:4559 and cupsfilter are ready."
